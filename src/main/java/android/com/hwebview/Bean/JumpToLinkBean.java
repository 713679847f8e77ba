/*
 * Holds a jumpLink with a target string and a list of parameters, each a name, type and value
 * string.
 */
package android.com.hwebview.Bean;

import java.util.ArrayList;

public class JumpToLinkBean {
    public JumpLink jumpLink;

    public class JumpLink {
        public ArrayList<Parameter> parameter;
        public String target;
    }

    public class Parameter {
        public String name;
        public String type;
        public String value;
    }
}
