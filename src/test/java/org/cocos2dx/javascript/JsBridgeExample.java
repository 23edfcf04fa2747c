/*
 * Runs as a JUnit test so that Robolectric supplies Android. Calls are parsed by plain string
 * searches and run one at a time, each followed by draining the main looper, with log lines and
 * return values printed to standard output.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * The start (see README): launches AppActivity, then plays the engine's part for the JS given as
 * -Djs="SDK_AdMob.init(app-1,default,true);SDK_AdMob.initRewardVideo(rv-1);...": each call goes
 * to the public static method of org.cocos2dx.javascript by reflection, with each argument turned
 * into the parameter's type (String or boolean; quotes around a String are dropped).
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        // Without -Djs the property is empty, split yields one empty string, and the loop does
        // nothing. A String argument cannot contain ';' or ',', since both are used to split.
        for (String call : System.getProperty("js", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) continue;
            // For SDK_AdMob.init(app-1,default,true), dot is 9 and open is 14, which gives class
            // SDK_AdMob and method init.
            int dot = call.indexOf('.'), open = call.indexOf('(');
            Class<?> sdk = Class.forName("org.cocos2dx.javascript." + call.substring(0, dot));
            String name = call.substring(dot + 1, open);
            String inside = call.substring(open + 1, call.lastIndexOf(')')).trim();
            // The -1 limit keeps trailing empty strings, so a,b, gives three arguments, the last
            // one empty.
            String[] args = inside.isEmpty() ? new String[0] : inside.split(",", -1);
            Method method = null;
            for (Method m : sdk.getMethods()) {
                // Matches by name and argument count only; if several overloads match, the last
                // one listed wins.
                if (m.getName().equals(name) && m.getParameterCount() == args.length) method = m;
            }
            if (method == null) throw new NoSuchMethodException(call);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                String arg = args[i].trim().replaceAll("^\"(.*)\"$", "$1");
                // parseBoolean gives true only for true in any letter case. Other parameter types,
                // such as int, receive a String and make invoke throw.
                values[i] = method.getParameterTypes()[i] == boolean.class ? (Object) Boolean.parseBoolean(arg) : arg;
            }
            System.out.println("JS> " + call);
            Object result = method.invoke(null, values);
            if (method.getReturnType() != void.class) System.out.println("JS< " + result);
            // Drains posted work so that each call's callbacks print before the next call.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
