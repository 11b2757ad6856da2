// Stand-in for the Bmob cloud SDK: query callback (subclass it with the record type as type argument).
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class QueryListener<T> {
    public abstract void done(T result, BmobException e);
}
