/*
 * Stand-in for Facebook's Graph API (graph.facebook.com), test-side: Facebook's service can't be had here.
 * A Robolectric shadow of the SDK's com.facebook.GraphResponse, named in src/test/resources/robolectric.properties,
 * so it is active for the start and the tests. GraphResponse.fromHttpConnection is where the SDK reads Graph's
 * answer off the connection; a GET has not touched the network before it (GraphRequest.serializeToUrlConnection
 * writes no body for one), and this answer touches none. It reads the request off the connection's address as Graph
 * would: /me with an access token that the login page (FacebookLoginPage) issued gets the asked fields of that
 * token's user; anything else gets Graph's kind of error. The SDK's own parser builds the responses.
 */
package facebook;

import android.net.Uri;

import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(GraphResponse.class)
public class FacebookGraph {

    /** Facebook's user, the one signed in on the login page: the fields Graph knows of them. */
    static final Map<String, String> USER = Map.of("id", "100000000000001", "name", "Nok Suda",
            "first_name", "Nok", "last_name", "Suda", "email", "nok.suda@example.com");
    /** The access tokens the login page issued, and whose they are. */
    static final Map<String, Map<String, String>> TOKENS = new ConcurrentHashMap<>();

    @Implementation
    @SuppressWarnings("unchecked")
    protected static List<GraphResponse> fromHttpConnection(HttpURLConnection connection, GraphRequestBatch requests)
            throws Exception {
        Uri url = Uri.parse(connection.getURL().toString());
        String body = answer(url.getPath().replaceFirst("^/v[\\d.]+/", "/"), url.getQueryParameter("access_token"),
                url.getQueryParameter("fields"));
        Method parse = GraphResponse.class.getDeclaredMethod("createResponsesFromString", String.class,
                HttpURLConnection.class, GraphRequestBatch.class);
        parse.setAccessible(true);
        return (List<GraphResponse>) parse.invoke(null, body, null, requests);
    }

    private static String answer(String path, String token, String fields) throws JSONException {
        if (!"/me".equals(path)) {
            return error(100, "GraphMethodException", "Unsupported get request.");
        }
        Map<String, String> user = token == null ? null : TOKENS.get(token);
        if (user == null) {
            return error(190, "OAuthException", "Invalid OAuth access token.");
        }
        JSONObject me = new JSONObject();
        for (String field : (fields == null ? "id,name" : fields).split(",")) {
            if (user.containsKey(field)) {
                me.put(field, user.get(field));
            }
        }
        return me.toString();
    }

    private static String error(int code, String type, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject().put("message", message).put("type", type)
                .put("code", code)).toString();
    }
}
