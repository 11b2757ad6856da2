// Stand-in for the Bmob cloud SDK: a record saved to the store on this machine.
package cn.bmob.v3;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Random;

public class BmobObject {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    String objectId;

    public String getObjectId() {
        return objectId;
    }

    /** Stores the public instance fields under a new random 10-character id. */
    public void save(SaveListener<String> listener) {
        try {
            // The id is made here from random characters; the real SDK gets objectId from the Bmob
            // server.
            StringBuilder id = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < 10; i++) {
                id.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            JSONObject json = new JSONObject();
            for (Field f : getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    Object v = f.get(this);
                    json.put(f.getName(), v == null ? JSONObject.NULL : v);
                }
            }
            File file = Bmob.file(getClass(), id.toString());
            file.getParentFile().mkdirs();
            try (Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
                w.write(json.toString(2));
            }
            objectId = id.toString();
            Bmob.post(() -> listener.done(objectId, null));
        } catch (Exception e) {
            Bmob.post(() -> listener.done(null, new BmobException(e.toString())));
        }
    }
}
