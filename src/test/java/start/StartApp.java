package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import testing.Screens;

/**
 * The start (README): runs the app in Robolectric as a device would. It starts the backend
 * stand-in, launches the manifest's launcher activity under HomifyApp (as TestHomifyApp runs it:
 * the manifest's providers first, as on a device) (or the activity named by
 * -Dstart.activity, with the extras of -Dstart.extras and the data URI of -Dstart.data), follows
 * the activities that the app itself starts, then prints the texts of the visible views of the
 * screen it lands on and writes a PNG of it to target/start.png.
 *
 * Extras: "name=value;other:int=3;flag:bool=true" (types: string, the default, int, long, bool).
 * -Dstart.log=true prints the app's log, -Dstart.tree=true the views on screen, -Dbackend.log=true
 * each request the stand-in answers.
 * Its name is not a test name, so `mvn test` leaves it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String ACTIVITY_PACKAGE = "com.online.homify.views.activities.";

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            // Robolectric's log output goes to the console only when asked for.
            ShadowLog.stream = System.out;
        }
        BackendStandIn.start();
        List<ActivityController<Activity>> stack = new ArrayList<>();
        stack.add(Screens.open(launchIntent(RuntimeEnvironment.getApplication())));
        long quietSince = System.currentTimeMillis();
        // The loop ends after 3 s with no new or closed screen, and never after 60 s in all. Each
        // change restarts the 3 s.
        long end = quietSince + 60_000;
        while (System.currentTimeMillis() - quietSince < 3_000 && System.currentTimeMillis() < end) {
            Screens.settle(50);
            for (Intent next : Screens.started()) {
                // Intents without a component, such as implicit ones, are reported nowhere and not
                // opened.
                if (next.getComponent() != null) {
                    System.out.println("started: " + next.getComponent().getClassName());
                    stack.add(Screens.open(next));
                    quietSince = System.currentTimeMillis();
                }
            }
            // a finished screen goes, and the one beneath it comes back
            while (stack.size() > 1 && stack.get(stack.size() - 1).get().isFinishing()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
                // The screen beneath comes back through onRestart and onResume, as it would on a
                // device.
                stack.get(stack.size() - 1).restart().resume();
                quietSince = System.currentTimeMillis();
            }
        }
        Activity shown = stack.get(stack.size() - 1).get();
        System.out.println("screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        // the screen's window and those above it (dialogs, pop-ups), in order
        View screen = shown.getWindow().getDecorView();
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // When the screen's window is not in the list, indexOf gives -1 and Math.max keeps every
        // window.
        windows = windows.subList(Math.max(0, windows.indexOf(screen)), windows.size());
        for (View window : windows) {
            if (Boolean.getBoolean("start.tree")) {
                printTree(window, "  ");
            }
            for (String text : Screens.texts(window)) {
                System.out.println("  " + text);
            }
        }
        writePng(screen, windows);
    }

    private static Intent launchIntent(Application app) {
        String activity = System.getProperty("start.activity");
        Intent intent;
        if (activity == null || activity.isEmpty()) {
            // This is the manifest's launcher activity.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // A name without a dot is a class in ACTIVITY_PACKAGE: "HomeActivity" becomes
            // com.online.homify.views.activities.HomeActivity.
            intent = new Intent().setClassName(app, activity.contains(".") ? activity : ACTIVITY_PACKAGE + activity);
        }
        String data = System.getProperty("start.data");
        if (data != null && !data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        String extras = System.getProperty("start.extras");
        if (extras != null && !extras.isEmpty()) {
            for (String extra : extras.split(";")) {
                // Splitting on the first "=" only lets values hold "=". For "count:int=3" the name
                // is count and the value int 3. A missing value is "", which int and long reject
                // with NumberFormatException. An unknown type is put as a string.
                String[] pair = extra.split("=", 2);
                String[] nameType = pair[0].split(":", 2);
                String type = nameType.length > 1 ? nameType[1] : "string";
                String value = pair.length > 1 ? pair[1] : "";
                switch (type) {
                    case "int": intent.putExtra(nameType[0], Integer.parseInt(value)); break;
                    case "long": intent.putExtra(nameType[0], Long.parseLong(value)); break;
                    case "bool": intent.putExtra(nameType[0], Boolean.parseBoolean(value)); break;
                    default: intent.putExtra(nameType[0], value);
                }
            }
        }
        return intent;
    }

    /** The views on screen, one a line: class, id name, bounds. */
    private static void printTree(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);
        // An id whose top byte is 0 is not a resource id, such as those from
        // View.generateViewId(), so no name is looked up for it.
        String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + bounds.toShortString()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTree(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static void writePng(View screen, List<View> windows) throws Exception {
        // The bitmap takes the screen's size. Windows are drawn at their screen positions, and any
        // part outside is cut off.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            if (window.isShown()) {
                int[] at = new int[2];
                window.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                window.draw(canvas);
                canvas.restore();
            }
        }
        // "target" is resolved against the working directory, and FileOutputStream throws if it
        // does not exist.
        File file = new File("target", "start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + file.getAbsolutePath());
    }
}
