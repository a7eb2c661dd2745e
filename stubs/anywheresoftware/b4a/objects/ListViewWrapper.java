// Stand-in for the B4A runtime's ListViewWrapper: a list of two-line rows, each with a value, all
// drawn like the two labels of TwoLinesLayout.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private TwoLinesLayout twoLines;

	/**
	 * Holds only the two labels, so rows take the height their text needs; the B4A TwoLinesLayout
	 * also has an ItemHeight that sets the row height.
	 */
	public static class TwoLinesLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final LabelWrapper SecondLabel = new LabelWrapper();
	}

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[2];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(parent.getContext());
			row.setOrientation(LinearLayout.VERTICAL);
			row.addView(line(twoLines.Label, items.get(position)[0]));
			row.addView(line(twoLines.SecondLabel, items.get(position)[1]));
			return row;
		}

		private TextView line(LabelWrapper template, Object text) {
			TextView t = new TextView(view.getContext());
			t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getObject().getTextSize());
			t.setTextColor(template.getObject().getTextColors());
			t.setGravity(template.getObject().getGravity());
			t.setText((CharSequence) text);
			return t;
		}
	};

	/** Also raises (eventName)_itemclick(position, value) when a row is clicked. */
	@Override
	public void innerInitialize(final BA ba, final String eventName) {
		super.innerInitialize(ba, eventName);
		twoLines = new TwoLinesLayout();
		twoLines.Label.setObject(new TextView(view.getContext()));
		twoLines.SecondLabel.setObject(new TextView(view.getContext()));
		view.setAdapter(adapter);
		view.setOnItemClickListener((parent, v, position, id) ->
				ba.raiseEvent(view, eventName + "_itemclick", position, items.get(position)[2]));
	}

	public TwoLinesLayout getTwoLinesLayout() {
		return twoLines;
	}

	public void AddTwoLines2(CharSequence text1, CharSequence text2, Object value) {
		items.add(new Object[] {text1, text2, value});
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}
}
