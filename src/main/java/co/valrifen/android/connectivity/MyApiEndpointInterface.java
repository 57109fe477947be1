package co.valrifen.android.connectivity;

/**
 * The server's HTTP endpoints as a Retrofit service. The sign-up screens hold a reference for their
 * requests; the calls themselves (POST /api/v1/signup and /api/v1/signup/verify) go through
 * co.valrifen.android.signup.SignUpApi on the same server address.
 */
public interface MyApiEndpointInterface {
}
