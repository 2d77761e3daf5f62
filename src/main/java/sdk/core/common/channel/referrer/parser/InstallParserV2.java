package sdk.core.common.channel.referrer.parser;

/**
 * Reads what MapEncoder.encode(map) writes: no prefix, '&' between pairs, '=' in each.
 */
public class InstallParserV2 extends InstallParserV1 {

    @Override
    public void load(String data) {
        load(data, "", '&');
    }
}
