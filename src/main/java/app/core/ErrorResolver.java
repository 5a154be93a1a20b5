/*
 * Looks up an error definition in JSON assets. It reads the platform's errors file, selects the
 * section, and picks the entry by code or by code and sub code, parsing it with Gson into an
 * Error. A null parse result or a JSON lookup failure falls back to code 500 in the shared errors
 * file, while an I/O failure returns null.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import nz.co.torlalio.common.model.Error;

public class ErrorResolver {

    /**
     * With platform p, this format resolves to config/p/errors.json.
     */
    private final String errorsPathFormat = "config/%1$s/errors.json";
    private final String fallbackErrorCode = "500";
    private Context context;

    public ErrorResolver(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole asset as UTF-8 text, sizing the buffer from the stream's available count.
     */
    private String readAsset(String path) throws IOException {
        AssetManager assetManager = context.getAssets();
        InputStream in = assetManager.open(path);
        int size = in.available();
        byte[] buffer = new byte[size];
        in.read(buffer);
        in.close();
        return new String(buffer, "UTF-8");
    }

    public Error resolveError(String platform, String section, String errorCode, String errorSubCode) {
        com.google.gson.Gson mapper = new com.google.gson.Gson();
        try {
            String json = readAsset(String.format(errorsPathFormat, platform));
            JSONObject errors = new JSONObject(json).getJSONObject(section);
            // Sub code "0" means no sub code: code "404" with sub code "0" reads section["404"]
            // directly, while sub code "2" reads section["404"]["2"].
            Error error = errorSubCode.equals("0")
                    ? mapper.fromJson(errors.getString(errorCode), Error.class)
                    : mapper.fromJson(
                    errors.getJSONObject(errorCode).getString(errorSubCode),
                    Error.class
            );

            // No local definition of error code, being used to provide fallback
            if (error == null) {
                String fallback = readAsset("config/shared/errors.json");
                error = mapper.fromJson(
                        new JSONObject(fallback).getString(fallbackErrorCode),
                        Error.class
                );
            }

            return error;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                String fallback = readAsset("config/shared/errors.json");
                return mapper.fromJson(
                        new JSONObject(fallback).getString(fallbackErrorCode),
                        Error.class
                );
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }
}
