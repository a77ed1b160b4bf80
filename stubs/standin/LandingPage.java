// Shared by the ad SDK stand-ins in stubs/ (it stands in for no SDK of its own): the landing screen
// that their ads open when clicked, a plain screen holding a WebView that loads the ad's link (the
// backend stand-in's landing page of the ad's slot). Each SDK's screen is a subclass under its name.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.welvodor.breader.commonlib.http.HttpRequest;

public class LandingPage extends Activity {
    private static final String LINK = "link";

    /** Opens the SDK's landing [screen] on the link of the ad of [slot]. */
    public static void open(Context context, Class<? extends LandingPage> screen, String slot) {
        context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(LINK,
                HttpRequest.baseUrl() + "vendor/landing?pos_id=" + slot));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra(LINK));
    }
}
