/*
 * Groups five text style values, one u8b2 and four u8b3, into a holder whose fields are fixed at
 * construction.
 */
package unnamed;

public final class TextStyleSet {
    public final u8b2 primaryStyle;
    public final u8b3 secondaryStyle;
    public final u8b3 tertiaryStyle;
    public final u8b3 quaternaryStyle;
    public final u8b3 quinaryStyle;

    /**
     * Arguments map in order to primary through quinary, and none of them are checked for null.
     */
    public TextStyleSet(u8b2 primary, u8b3 secondary, u8b3 tertiary, u8b3 quaternary, u8b3 quinary) {
        this.primaryStyle = primary;
        this.secondaryStyle = secondary;
        this.tertiaryStyle = tertiary;
        this.quaternaryStyle = quaternary;
        this.quinaryStyle = quinary;
    }
}
