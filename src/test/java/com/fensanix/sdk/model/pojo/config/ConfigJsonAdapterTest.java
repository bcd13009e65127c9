/*
 * Tests ConfigJsonAdapter with the Moshi parser from ParseModule. A full Config round-trips using
 * snake_case names in constructor order, unknown fields are skipped, and absent license and
 * show_rate_form default to false and 0, while an explicit null license stays null. Missing or
 * null required host fields raise JsonDataException messages that name both the property and the
 * JSON name.
 */
package com.fensanix.sdk.model.pojo.config;

import static org.junit.Assert.*;

import com.fensanix.sdk.di.modules.ParseModule;
import com.fensanix.sdk.di.modules.ParseModule_ProvideParserFactory;
import com.fensanix.sdk.model.pojo.rate.RateSettings;
import com.squareup.moshi.JsonDataException;
import org.junit.Test;

public class ConfigJsonAdapterTest {
    /**
     * The parser comes straight from the module's factory method, so no DI graph is built.
     */
    private final ConfigJsonAdapter adapter = new ConfigJsonAdapter(ParseModule_ProvideParserFactory.provideParser(new ParseModule()));
    /**
     * The four required fields; the first failure case omits files_host.
     */
    private static final String HOSTS = "\"site_id\":\"s\",\"chatserver_host\":\"c\",\"api_host\":\"a\",\"files_host\":\"f\"";

    @Test
    public void readsWritesAndDefaults() throws Exception {
        Config full = new Config("s", "c", "a", "f", true, 2, new RateSettings("stars", "T", null));
        String json = adapter.toJson(full);
        assertTrue(json, json.startsWith("{" + HOSTS + ",\"license\":true,\"show_rate_form\":2,\"rate_settings\":{"));
        assertEquals(full, adapter.fromJson(json));

        assertEquals(new Config("s", "c", "a", "f", false, 0, null), adapter.fromJson("{" + HOSTS + ",\"extra\":[1]}"));
        assertEquals(new Config("s", "c", "a", "f", null, 0, null), adapter.fromJson("{" + HOSTS + ",\"license\":null}"));
    }

    @Test
    public void rejectsMissingAndNullRequiredFields() throws Exception {
        try {
            adapter.fromJson("{\"site_id\":\"s\",\"chatserver_host\":\"c\",\"api_host\":\"a\"}");
            fail();
        } catch (JsonDataException e) {
            assertEquals("Required value 'filesHost' (JSON name 'files_host') missing at $", e.getMessage());
        }
        try {
            // site_id appears twice, and the later null overrides the earlier valid value, so the
            // error path points at $.site_id.
            adapter.fromJson("{" + HOSTS + ",\"license\":true,\"show_rate_form\":1,\"rate_settings\":null,\"site_id\":null}");
            fail();
        } catch (JsonDataException e) {
            assertEquals("Non-null value 'siteId' (JSON name 'site_id') was null at $.site_id", e.getMessage());
        }
        try {
            // toJson(null) throws NullPointerException instead of writing a JSON null.
            adapter.toJson(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
