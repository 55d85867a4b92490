package com.rennotia.webshell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.x5web.lib.utils.X5WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: builds each activity that the app starts (pausing the one
 * below, resuming it when the top one finishes), runs the main looper, and reads what the screen
 * shows. Intents for other apps (installer, browser) are kept in {@link #outside}.
 */
public class Host {

	/**
	 * Head is the front activity: push, peek and pop all work on the head, so the last one started
	 * is on top.
	 */
	public final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	public final List<Intent> outside = new ArrayList<>();
	private final Application app = RuntimeEnvironment.getApplication();

	public MainActivity startMain() {
		// setup() runs create, start, resume and visible, so the returned activity is already
		// resumed.
		stack.push(Robolectric.buildActivity(MainActivity.class).setup());
		return (MainActivity) front();
	}

	public Activity front() {
		return stack.peek() == null ? null : stack.peek().get();
	}

	/** Runs the main looper for a while, then follows the activity changes. */
	public void step() {
		// Advances the looper clock by 100 ms, running every task due by then. follow() comes
		// after so that activities finished or started by those tasks are handled in the same
		// step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		follow();
	}

	/** Steps until the condition holds or the time is up; says whether it holds. */
	public boolean until(BooleanSupplier condition, long millis) {
		// The limit is wall-clock time. The looper clock moves 100 ms per step regardless, so
		// simulated time runs ahead of the real time waited.
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			step();
			try {
				// Gives background threads real time to post their results to the main looper.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	private void follow() {
		// Finished activities are torn down before new starts are handled. The one below is
		// resumed first, and a new activity then pauses it again. The loop also unwinds several
		// finished activities stacked on one another.
		while (!stack.isEmpty() && front().isFinishing()) {
			stack.pop().pause().stop().destroy();
			if (!stack.isEmpty()) {
				stack.peek().restart().resume();
			}
		}
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
			// A null component is an implicit intent. Both it and intents for another package
			// never start anything here.
			if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
				outside.add(intent);
				continue;
			}
			try {
				// Only classes on the test classpath can be built; any other name ends the run
				// with an IllegalStateException.
				Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
				if (!stack.isEmpty()) {
					// The covered activity is paused and stopped before the new one is set up on
					// top of it.
					stack.peek().pause().stop();
				}
				stack.push(Robolectric.buildActivity(cls, intent).setup());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** The showing dialog on top, if any. */
	public static Dialog dialog() {
		// Dismissed dialogs stay in this list, so it is scanned from the newest end and the first
		// one still showing is taken.
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	/** A view by its resource name, in the showing dialog first, then in the front activity. */
	public View find(String name) {
		int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
		Dialog d = dialog();
		View v = d == null || d.getWindow() == null ? null : d.getWindow().getDecorView().findViewById(id);
		// A view found in the dialog wins; the front activity is searched only when the dialog has
		// none.
		return v != null || front() == null ? v : front().getWindow().getDecorView().findViewById(id);
	}

	/** The texts that the front activity and the showing dialog show. */
	public List<String> texts() {
		List<String> out = new ArrayList<>();
		if (front() != null) {
			collect(front().getWindow().getDecorView(), out);
		}
		Dialog d = dialog();
		if (d != null && d.getWindow() != null) {
			collect(d.getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		// A view that is not VISIBLE hides its whole subtree, so its children are not visited.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so the list holds only text a user could read.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** The game view of MainActivity, or null before login. */
	public static X5WebView gameView(MainActivity main) {
		try {
			// Reads the private field by name; renaming the field turns every call into an
			// IllegalStateException.
			Field f = MainActivity.class.getDeclaredField("mX5WebView");
			f.setAccessible(true);
			return (X5WebView) f.get(main);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The URL last loaded into the game view, or null. */
	public static String gameUrl(MainActivity main) {
		X5WebView x5 = gameView(main);
		// The cast holds only while the X5 view's getView() returns a platform WebView.
		return x5 == null ? null : shadowOf((android.webkit.WebView) x5.getView()).getLastLoadedUrl();
	}
}
