// Stand-in for the Bmob cloud SDK: reads records from the store on this machine.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.QueryListener;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Scanner;

public class BmobQuery<T> {

    /** The class comes from the listener's type argument: {@code new QueryListener<X>() {...}}. */
    @SuppressWarnings("unchecked")
    public void getObject(String objectId, QueryListener<T> listener) {
        try {
            Class<?> cls = (Class<?>) ((ParameterizedType) listener.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            File file = Bmob.file(cls, objectId);
            if (!file.isFile()) {
                Bmob.post(() -> listener.done(null, new BmobException(
                        cls.getSimpleName() + " object not found for objectId " + objectId)));
                return;
            }
            JSONObject json;
            try (Scanner s = new Scanner(file, "UTF-8")) {
                json = new JSONObject(s.useDelimiter("\\A").next());
            }
            T o = (T) cls.getDeclaredConstructor().newInstance();
            for (Field f : cls.getFields()) {
                String n = f.getName();
                Class<?> t = f.getType();
                if (Modifier.isStatic(f.getModifiers()) || !json.has(n)) {
                    continue;
                }
                if (json.isNull(n)) {
                    f.set(o, null);
                } else if (t == boolean.class) {
                    f.setBoolean(o, json.getBoolean(n));
                } else if (t == int.class) {
                    f.setInt(o, json.getInt(n));
                } else if (t == long.class) {
                    f.setLong(o, json.getLong(n));
                } else if (t == double.class) {
                    f.setDouble(o, json.getDouble(n));
                } else {
                    // Any other field type is read as a string here, whereas the real SDK also
                    // fills dates, files and pointers.
                    f.set(o, json.getString(n));
                }
            }
            ((BmobObject) o).objectId = objectId;
            Bmob.post(() -> listener.done(o, null));
        } catch (Exception e) {
            Bmob.post(() -> listener.done(null, new BmobException(e.toString())));
        }
    }
}
