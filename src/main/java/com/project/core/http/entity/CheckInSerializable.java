/*
 * Serializer that returns null for a Node and an empty string for any parameter map, so neither
 * overload produces a request body.
 */
package com.project.core.http.entity;

import java.util.Map;

public class CheckInSerializable implements SerializableEntityInterface {

    @Override
    public String getSerializableString(Node node) {
        return null;
    }

    @Override
    public String getSerializableString(Map<String, String> params) {
        return "";
    }

}
