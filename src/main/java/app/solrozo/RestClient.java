package app.solrozo;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the account server. The system property "solrozo.account.url", when set,
 * takes the place of the given base URL.
 */
public class RestClient {
    public static final String ACCOUNT_URL_PROPERTY = "solrozo.account.url";
    private final ApiServices apiServices;

    private RestClient(String baseUrl, final String token) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (token != null && !token.isEmpty()) {
                    request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty(ACCOUNT_URL_PROPERTY, baseUrl))
                .client(client)
                // Answers reach the callbacks on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apiServices = retrofit.create(ApiServices.class);
    }

    public static RestClient getInstance(String baseUrl, String token) {
        return new RestClient(baseUrl, token);
    }

    public ApiServices getApiServices() {
        return apiServices;
    }
}
