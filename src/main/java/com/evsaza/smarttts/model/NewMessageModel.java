/*
 * Holds one received message: the sender name, the text, the source package and the post time in
 * milliseconds. Because it is Serializable, a whole instance can be put into an Intent or Bundle
 * as a single extra.
 */
package com.evsaza.smarttts.model;

import java.io.Serializable;

public class NewMessageModel implements Serializable {
    private String name;
    private String content;
    private String sources;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
