/*
 * Contract for turning either a parsed Node or a string map into a request body string.
 */
package com.project.core.http.entity;

import java.util.Map;

public interface SerializableEntityInterface {
    public String getSerializableString(Node data);

    public String getSerializableString(Map<String, String> rsa);
}
