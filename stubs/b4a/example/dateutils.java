// Stand-in for the DateUtils module: the screen only declares it.
package b4a.example;

public class dateutils {
}
