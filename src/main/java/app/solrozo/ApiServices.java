/*
 * Declares the login call that RestClient's Retrofit instance implements. It posts the username
 * and password as a form and parses the answer into ApiResponse.
 */
package app.solrozo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account server's API.
 */
public interface ApiServices {

    @FormUrlEncoded
    @POST("api/login")
    Call<ApiResponse> requestForLoginAPI(@Field("username") String username, @Field("password") String password);
}
