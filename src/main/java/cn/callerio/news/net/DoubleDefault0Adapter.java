/*
 * Gson adapter for Double that turns an empty or "null" string into 0 and otherwise parses the
 * element as a number.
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

public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for non-primitive elements such as objects; the exception is ignored
        // so the parse step below makes the decision.
        try {
            if (json.getAsString().
                    equals("") || json.getAsString().equals("null")) {//定义为double,如果中是空""或者是null则返回0
                return 0d;
            }
        } catch (Exception ignore) {
        }
        try {
            // A numeric string such as "2.5" parses to 2.5, while text like "abc" is rethrown as a
            // JsonSyntaxException.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext
            context) {
        return new JsonPrimitive(src);
    }
}
