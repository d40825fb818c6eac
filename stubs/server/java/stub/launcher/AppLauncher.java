package stub.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app408727.R;
import com.zalrotec.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (not a test): starts the server stand-in, launches IndexActivity in
 * Robolectric, shows each home tab and prints what it shows. Screenshots go to target/screens/
 * when Robolectric's native graphics work on this machine.
 * Run: mvn test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final int[] TABS = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_ddq,
            R.id.tv_tab_every, R.id.tv_tab_editor, R.id.tv_tab_personal};

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("shopguide.api", server.baseUrl());
        System.out.println("Server stand-in at " + server.baseUrl());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        for (int tab : TABS) {
            TextView tabView = (TextView) activity.findViewById(tab);
            tabView.performClick();
            settle();
            View content = activity.findViewById(R.id.frame_index_content);
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            StringBuilder out = new StringBuilder();
            dump(content, out);
            System.out.println("=== Tab " + tabView.getText() + " ===\n" + out);
            screenshot(activity.getWindow().getDecorView(), "tab-" + tabView.getText());
        }
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void dump(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof WebView) {
            out.append("  [web page ").append(((WebView) view).getUrl()).append("]\n");
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            out.append("  [list of ").append(((RecyclerView) view).getAdapter().getItemCount())
                    .append(" rows]\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(View view, String name) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream stream = new FileOutputStream(new File(dir, name.replace('/', '_') + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
        } catch (Throwable e) {
            System.out.println("(no screenshot: " + e + ")");
        }
    }
}
