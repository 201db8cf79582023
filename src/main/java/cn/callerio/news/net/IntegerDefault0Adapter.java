/*
 * Gson adapter for Integer that turns an empty or "null" string into 0 and otherwise parses the
 * element as an int.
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

public class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString throws for non-primitive elements such as objects; the exception is ignored
        // so the parse step below makes the decision.
        try {
            if (json.getAsString().
                    equals("") || json.getAsString().equals("null")) {//定义为int类型,如果中是空""或者是null则返回0
                return 0;
            }
        } catch (Exception ignore) {
        }
        try {
            // "12" gives 12, while strings such as "abc" or "1.5" fail integer parsing and are
            // rethrown as a JsonSyntaxException.
            return json.getAsInt();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext
            context) {
        return new JsonPrimitive(src);
    }
}
