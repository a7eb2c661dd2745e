// Stand-in for the AppCompat library's edit text wrapper, over the platform EditText.
package de.amberhome.objects.appcompat;

import anywheresoftware.b4a.objects.EditTextWrapper;

public class ACEditTextWrapper extends EditTextWrapper {
}
