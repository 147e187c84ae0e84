/*
 * Plugs the about page's parser type, address, local table reader and field getters into
 * CompanyPageActivity, which fetches or falls back and renders only the first row.
 */
package veltenix.com.sagarmathainsurance.activities;

import java.util.List;

import veltenix.com.sagarmathainsurance.controllers.core.ParserFactory;
import veltenix.com.sagarmathainsurance.database.AboutDAO;
import veltenix.com.sagarmathainsurance.model.AboutDTO;
import veltenix.com.sagarmathainsurance.utilities.AppText;

/**
 * The company's about page, from the server or, offline, from the local about table.
 */
public class AboutActivity extends CompanyPageActivity<AboutDTO> {

    @Override
    protected ParserFactory.ParserType parserType() {
        return ParserFactory.ParserType.ABOUT;
    }

    @Override
    protected String url() {
        return AppText.URL_ABOUT;
    }

    @Override
    protected List<AboutDTO> cachedPage() {
        // A new DAO is opened on each call; the base class asks for it only when no connection is
        // available.
        return new AboutDAO(this).getAbout();
    }

    @Override
    protected String title(AboutDTO page) {
        return page.getAboutTitle();
    }

    @Override
    protected String description(AboutDTO page) {
        return page.getAboutDescription();
    }

    @Override
    protected String image(AboutDTO page) {
        return page.getAboutImage();
    }
}
