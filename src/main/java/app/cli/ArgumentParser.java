/*
 * Declares a single parsing step that turns raw arguments into a Commons CLI CommandLine for the
 * given Options, raising missing or unknown options as checked exceptions.
 */
package app.cli;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.UnrecognizedOptionException;

/**
 * Parses command line arguments against a set of options.
 */
public interface ArgumentParser {

	CommandLine parse(Options options, String[] arguments, boolean stopAtNonOption) throws MissingArgumentException, MissingOptionException, UnrecognizedOptionException;

}
