/*
 * Gson adapter for Long that turns an empty or "null" string into 0 and otherwise parses the
 * element as a long.
 */
package cn.callerio.news.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for non-primitive elements such as objects; the exception is ignored
        // so the parse step below makes the decision.
        try {
            if (json.getAsString().
                    equals("") || json.getAsString().equals("null")) {//定义为long,如果中是空""或者是null则返回0
                return (long) 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // "9000000000" fits a long and parses, while "abc" is rethrown as a
            // JsonSyntaxException.
            return json.getAsLong();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext
            context) {
        return new JsonPrimitive(src);
    }
}
