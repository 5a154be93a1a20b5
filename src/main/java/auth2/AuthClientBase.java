package auth2;

/**
 * Declares no members of its own; it only ties subclasses to c3.a_2.d_2.
 */
public abstract class AuthClientBase implements c3.a_2.d_2 {
}
