package calbetec.ruletas;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its host does and follows its entries from screen to screen. */
final class App {

    private App() {
    }

    /** The launcher activity that the package manager resolves from the manifest, created. */
    static ActivityController<Activity> launch() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("calbetec.ruletas"));
    }

    /** Taps the view and returns the intent of the activity that the tap started. */
    static Intent tap(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    /**
     * Follows the taps from the home screen and creates the activity that the last one starts;
     * each screen on the way has loaded its ad page.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(int... viewIds) {
        Activity screen = launch().get();
        ActivityController<Activity> controller = null;
        for (int id : viewIds) {
            controller = start(tap(screen, id));
            screen = controller.get();
            WebView webView = screen.findViewById(R.id.webview);
            assertTrue(shadowOf(webView).getLastLoadData().data.contains("<script"));
        }
        return (ActivityController<T>) (ActivityController<?>) controller;
    }

    static ActivityController<Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller =
                    (ActivityController<Activity>) Robolectric.buildActivity(type, intent);
            return controller.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
