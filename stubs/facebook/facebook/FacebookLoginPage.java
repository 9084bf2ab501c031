/*
 * Stand-in for Facebook's login page (the OAuth dialog on m.facebook.com), test-side: Facebook's service can't be
 * had here. A Robolectric shadow of android.webkit.WebView over Robolectric's own, named in
 * src/test/resources/robolectric.properties, so it is active for the start and the tests. When a WebView loads the
 * OAuth dialog, the page signs in the user its browser holds (FacebookGraph.USER), issues a fresh access token that
 * Graph then knows, and redirects as Facebook does, to redirect_uri#access_token=..&expires_in=..&granted_scopes=..
 * &signed_request=..: the WebView's client gets that address in shouldOverrideUrlLoading, so the SDK's own code
 * parses it. Any other page loads as Robolectric's WebView loads it, with no answer.
 */
package facebook;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

@Implements(WebView.class)
public class FacebookLoginPage extends ShadowWebView {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** What the page signs its signed_request with (the app's secret on Facebook's side). */
    private static final byte[] SECRET = "stand-in app secret".getBytes(UTF_8);

    @RealObject
    private WebView webView;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        Uri page = Uri.parse(url);
        if (!"m.facebook.com".equals(page.getHost()) || !page.getPath().endsWith("/dialog/oauth")) {
            return;
        }
        Map<String, String> user = FacebookGraph.USER;
        String token = "EAA" + new BigInteger(200, RANDOM).toString(36);
        FacebookGraph.TOKENS.put(token, user);
        String scope = page.getQueryParameter("scope");
        String redirect = page.getQueryParameter("redirect_uri") + "#access_token=" + token + "&expires_in=5184000"
                + (scope == null ? "" : "&granted_scopes=" + Uri.encode(scope))
                + "&signed_request=" + signedRequest(user.get("id"));
        // The answer comes later, as a page's redirect does.
        new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().shouldOverrideUrlLoading(webView, redirect));
    }

    /** signature.payload, as Facebook writes them: base64url, the payload naming the user, signed with HMAC-SHA256. */
    private static String signedRequest(String userId) {
        String payload = base64url(("{\"algorithm\":\"HMAC-SHA256\",\"issued_at\":" + System.currentTimeMillis() / 1000
                + ",\"user_id\":\"" + userId + "\"}").getBytes(UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return base64url(mac.doFinal(payload.getBytes(UTF_8))) + "." + payload;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64url(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
