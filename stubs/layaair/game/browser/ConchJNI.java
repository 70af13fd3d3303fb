// Stand-in for the LayaAir engine's bridge to its scripts (the engine is not rebuilt here): it prints
// each script it is handed to standard output.
package layaair.game.browser;

public class ConchJNI {

    public static void RunJS(String script) {
        System.out.println(script);
    }
}
