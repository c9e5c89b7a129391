/*
 * Turns a Volley error into a short Chinese message for the user by checking its type in order.
 * Server and auth failures are checked first and read the HTTP response.
 */
package com.nf.health.app.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorMessages {

    /**
     * Anything unmatched, including null (instanceof is false for null), falls through to the
     * generic request error.
     */
    public static String getErrorMessage(Object error) {
        if (error instanceof ServerError || error instanceof AuthFailureError) {
            return getServerErrorMessage(error);
        } else if (error instanceof ParseError) {
            return "解析错误";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "请检查网络连接！";
        } else if (error instanceof TimeoutError) {
            return "请求超时！";
        }
        return "请求错误！";
    }

    /**
     * Callers pass only ServerError or AuthFailureError, so the cast holds.
     */
    private static String getServerErrorMessage(Object error) {
        NetworkResponse response = ((VolleyError) error).networkResponse;
        if (response != null) {
            String result;
            // For 422, 401 and 404, the trimmed body (decoded with the platform default charset)
            // becomes the message, and an empty body falls back to "服务器错误" without an exclamation
            // mark. Any other status gets "服务器错误！".
            switch (response.statusCode) {
                case 422:
                case 401:
                case 404:
                    result = new String(response.data).trim();
                    if (result.isEmpty()) result = "服务器错误";
                    break;

                default:
                    result = "服务器错误！";
                    break;
            }
            return result;
        }

        // No response attached means no status or body to report.
        return "请求错误！";
    }
}
