/*
 * Holds an argument string and a callback name as public fields.
 */
package android.com.hwebview.Bean;

public class GetHashBean {
    public String argstr;
    public String callback;
}
