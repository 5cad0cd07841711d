package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's Graph request (see FacebookException): the "me" request answers
 * on the main thread with the asked fields of the profile that came with the access token (see
 * AccessToken), or with an error when the token brought none.
 */
public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(this::execute);
    }

    private void execute() {
        JSONObject profile = accessToken == null ? null : accessToken.getProfile();
        if (profile == null) {
            callback.onCompleted(null, new GraphResponse(new FacebookRequestError("No profile for this access token")));
            return;
        }
        JSONObject object = new JSONObject();
        String fields = parameters.getString("fields");
        try {
            // Without "fields" the answer here is empty, while Graph returns default fields such
            // as id and name.
            for (String field : fields == null ? new String[0] : fields.split(",")) {
                String name = field.trim();
                if (profile.has(name)) {
                    object.put(name, profile.get(name));
                }
            }
        } catch (JSONException e) {
            callback.onCompleted(null, new GraphResponse(new FacebookRequestError(e.getMessage())));
            return;
        }
        callback.onCompleted(object, new GraphResponse(null));
    }
}
