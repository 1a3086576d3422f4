/*
 * Empty abstract base that adds nothing to DisplayScale beyond what it inherits.
 */
package encode;

public abstract class AbstractScreen extends DisplayScale {}
