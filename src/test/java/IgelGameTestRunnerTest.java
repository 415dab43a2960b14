/*
 * Checks IgelGameTestRunner from the outside. One test runs it inside this JVM on the project
 * model and reads the summary it prints. The other starts it in a child JVM and checks the exit
 * status and standard error, both with no argument and with a class that cannot be loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class IgelGameTestRunnerTest {

    @Test
    public void runsRuleSuiteAgainstProjectModel() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // The finally restores System.out even if main throws, so later tests print normally
        // again.
        try {
            IgelGameTestRunner.main(new String[] { "eldevio.igel.model.IgelGameKurmas" });
        } finally {
            System.setOut(out);
        }
        String results = printed.toString();
        assertTrue(results, results.contains("OK (79 tests)"));
    }

    /** Runs the tester in its own JVM, since these paths end it; returns "status: standard error". */
    private static String runTester(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        // Uses the running JVM's own java binary and classpath, so the child loads the same tester
        // and model classes.
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        command[1] = "-cp";
        command[2] = System.getProperty("java.class.path");
        command[3] = "IgelGameTestRunner";
        System.arraycopy(args, 0, command, 4, args.length);
        Process process = new ProcessBuilder(command).start();
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        // waitFor returns the child's exit status, which goes before the colon; trim drops the
        // trailing newline so the exact comparison below can match.
        return process.waitFor() + ": " + err.trim();
    }

    @Test
    public void reportsUsageAndUnbuildableClass() throws Exception {
        // With no arguments the tester must print its usage and exit with status 0.
        assertEquals("0: Usage:  java -cp igelArgernTester.jar IgelGameTestRunner className", runTester());
        String result = runTester("no.such.Game");
        assertTrue(result, result.startsWith("1: ") && result.contains("no.such.Game"));
    }
}
