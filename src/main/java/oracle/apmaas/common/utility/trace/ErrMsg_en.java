/*
 * Declares a subclass of ErrMsg that adds no members of its own.
 */
package oracle.apmaas.common.utility.trace;

public class ErrMsg_en extends ErrMsg
{
}
