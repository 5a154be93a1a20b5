package nz.co.torlalio.common.model;

import java.io.Serializable;

import org.joda.time.DateTime;

import y5.a_2;
import y5.b_2;
import y5.c_2;

public class TermsAndConditions implements Serializable {
    @a_2
    @c_2("documentId")
    int documentId;

    @a_2
    @c_2("content")
    String content;

    @a_2
    @c_2("versionStamp")
    String versionStamp;

    /**
     * Converted from a date string by DateAdapter, which falls back to the current time.
     */
    @a_2
    @c_2("memberAcceptedOn")
    @b_2(DateAdapter.class)
    DateTime memberAcceptedOn;

    public String getContent() {
        return content;
    }
}
