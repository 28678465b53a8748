/*
 * Maps one int value to another; each implementation defines the rule.
 */
package app.zip;

public interface IntMapper {
    int map(int value);
}
