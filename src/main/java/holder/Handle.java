/*
 * Declares four operations: an int code, a value's Class, the value itself, and clearing it.
 */
package holder;

public interface Handle {
    int getCode();
    Class getValueType();
    Object get();
    void clear();
}
