/*
 * Turns JSON text or streams into objects with Gson. SiteConflgBean has its own mapper because its
 * JSON keys package and package-ts don't match its field names, so Gson's binding by field name
 * would leave those fields unset. The generic fromJson overloads rely on that binding.
 */
package android.com.hwebview.Json;

import android.com.hwebview.Bean.SiteConflgBean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

public class JsonUtils {

    /**
     * 专用Json变量转换成对象的方法
     *
     * @param json JsonObject json解析所得的变量
     * @return SiteConflgBean
     */
    public static SiteConflgBean SiteConflgBeantoSiteConflgObject(JsonObject json) {
        SiteConflgBean object = new SiteConflgBean();
        // Unknown keys are ignored, and a missing key leaves its field null.
        for (Map.Entry<String, JsonElement> m : json.entrySet()) {
            String key = m.getKey();
            JsonElement element = m.getValue();
            if (key.equals("name")) {
                // getAsString turns a number into its text, so 123 becomes "123". It throws for a
                // nested object or a JSON null.
                object.name = element.getAsString();
            } else if (key.equals("defaultmode")) {
                object.defaultmode = element.getAsString();
            } else if (key.equals("url")) {
                object.url = element.getAsString();
            } else if (key.equals("package")) {
                object.zipPackage = element.getAsString();
            } else if (key.equals("package-ts")) {
                object.zippackagets = element.getAsString();
            } else if (key.equals("ts")) {
                object.ts = element.getAsString();
            }
        }
        return object;
    }

    /**
     * Json字符串解析的方法
     *
     * @param json 一个传入Json字符串
     * @return JsonObject json
     */
    public static JsonObject parseJson(String json) {
        // Throws JsonSyntaxException for malformed text, and IllegalStateException when the top
        // level isn't an object, such as an array.
        return new JsonParser().parse(json).getAsJsonObject();
    }


    /**
     * 专用Json String 转换成SiteConflgBean的方法
     *
     * @param json 传入 json String
     * @return SiteConflgBean
     */
    public static SiteConflgBean toSiteConflgBean(String json) {
        return SiteConflgBeantoSiteConflgObject(parseJson(json));
    }

    /**
     * 通用Json字符串转换成类的方法
     *
     * @param json  json 传入 json String
     * @param clazz Class
     * @param <T>   Class参数
     * @return class
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

    /**
     * 通用Json inputStream 转换成类的方法
     *
     * @param json  inputStream
     * @param clazz Class
     * @param <T>   Class参数
     * @return class
     */
    public static <T> T fromJson(InputStream json, Class<T> clazz) {
        // The reader uses the platform default charset, and the stream is left open for the caller
        // to close.
        return new Gson().fromJson(new BufferedReader(new InputStreamReader(json)), clazz);
    }

}
