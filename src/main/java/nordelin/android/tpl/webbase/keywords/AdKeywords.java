/*
 * Adds nothing to BaseKeywords and inherits all of its behavior unchanged.
 */
package nordelin.android.tpl.webbase.keywords;

public class AdKeywords extends BaseKeywords {

}
