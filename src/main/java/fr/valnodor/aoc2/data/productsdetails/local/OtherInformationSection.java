/*
 * Holds the type, title, content and content kind of one information section. The fields have no
 * setters, so the values stay fixed after construction.
 */
package fr.valnodor.aoc2.data.productsdetails.local;

import fr.valnodor.aoc2.ui.custom.horizantalviews.InformationSectionType;
import fr.valnodor.aoc2.ui.custom.horizantalviews.SectionContentType;

public class OtherInformationSection {

    private InformationSectionType sectionType;
    private String sectionTitle;
    private String sectionContent;
    private SectionContentType sectionContentType;

    /**
     * The contentType parameter is stored as sectionContentType. None of the arguments are
     * checked, so any of them may be null.
     */
    public OtherInformationSection(InformationSectionType sectionType, String sectionTitle, String
            sectionContent, SectionContentType contentType) {
        this.sectionType = sectionType;
        this.sectionTitle = sectionTitle;
        this.sectionContent = sectionContent;
        this.sectionContentType = contentType;
    }

    public InformationSectionType getSectionType() {
        return sectionType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSectionContent() {
        return sectionContent;
    }

    public SectionContentType getSectionContentType() {
        return sectionContentType;
    }
}
