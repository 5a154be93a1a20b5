package nz.co.torlalio.common.model;

import java.io.Serializable;

import y5.a_2;
import y5.c_2;

public class Error implements Serializable {

    @a_2
    @c_2("title")
    String title;

    @a_2
    @c_2("message")
    String message;

    public String getMessageCode() {
        // Returns the second dot-separated segment, so "error.timeout.retry" gives "timeout".
        return message.split("\\.")[1];
    }

    public String getTitleCode() {
        // A null title gives "" instead of a code.
        if (this.title != null)
            return title.split("\\.")[1];

        return "";
    }
}
