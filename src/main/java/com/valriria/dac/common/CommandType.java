package com.valriria.dac.common;

/**
 * How a {@link com.valriria.dac.DAC} sends a command.
 */
public enum CommandType {
    /** GET, the parameters in the query. */
    GET,
    /** POST of a form, the parameters as fields. */
    POST,
    /** POST of a JSON object whose members are the parameters. */
    POSTJSON,
    /** GET of the URL into the File that the parameter holds. */
    DOWNLOAD
}
