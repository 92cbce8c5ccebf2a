/*
 * Turns a text script into calls: play walks its lines, skipping blanks and lines starting with #,
 * and either advances the main looper's clock or hands the line to call, which finds a public
 * static method by reflection. After each call the looper is idled so posted callbacks run before
 * printHeard prints any new evalString scripts.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start (not a test): Robolectric launches AppActivity, then each line of the file
 * named by -Dcalls plays the game's side of the bridge, "Class.method arg..." called as the
 * engine calls a static method, or "wait N" to let N seconds pass. Prints each call's result and
 * each script that evalString received.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayCalls {
    /**
     * Index of the first evalString entry not yet printed; it only grows, so each script prints
     * once.
     */
    private int heard;

    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        System.out.println("started " + AppActivity.mainActive);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Splits off only the first word, leaving all arguments together in words[1].
            String[] words = line.split("\\s+", 2);
            if (words[0].equals("wait")) {
                looper.idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
                System.out.println(line);
            } else {
                System.out.println(line + " -> " + call(words[0], words.length > 1 ? words[1] : ""));
                looper.idle();
            }
            printHeard();
        }
    }

    private static Object call(String name, String rest) throws Exception {
        int dot = name.lastIndexOf('.');
        Class<?> type = Class.forName("org.cocos2dx.javascript." + name.substring(0, dot));
        // SystemApi.init takes the whole rest as one argument since its JSON holds spaces; an
        // empty rest elsewhere means no arguments.
        String[] words = name.equals("SystemApi.init") ? new String[] {rest}
                : rest.isEmpty() ? new String[0] : rest.split("\\s+");
        Object[] args = new Object[words.length];
        for (int i = 0; i < words.length; i++) {
            // Whole numbers such as -3 become Integer so int parameters match by unboxing; 1.5 or
            // yes stay strings.
            args[i] = words[i].matches("-?\\d+") ? (Object) Integer.valueOf(words[i]) : words[i];
        }
        for (Method method : type.getMethods()) {
            // Matched by name and argument count only; the first such public method found wins,
            // and invoking on null needs it to be static.
            if (method.getName().equals(name.substring(dot + 1)) && method.getParameterCount() == args.length) {
                try {
                    Object result = method.invoke(null, args);
                    return method.getReturnType() == void.class ? "done" : result;
                } catch (InvocationTargetException e) {
                    // A throw inside the method is printed as text and play goes on; a wrong
                    // argument type throws IllegalArgumentException, which escapes.
                    return "threw " + e.getCause();
                }
            }
        }
        return "no such method";
    }

    private void printHeard() {
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag("evalString");
        for (; heard < scripts.size(); heard++) {
            System.out.println("  game hears: " + scripts.get(heard).msg);
        }
    }
}
