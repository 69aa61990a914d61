/*
 * Runs WordCount.main on a temporary numbers file and a temporary log file, captures standard
 * output, and checks the printed total and which log lines are echoed.
 */
package org.prisanex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WordCountTest {

  @Rule
  public TemporaryFolder dir = new TemporaryFolder();

  @Test
  public void mainPrintsTotalSumAndErrorLines() throws Exception {
    File numbers = dir.newFile("numbers.txt");
    // Integers are split by spaces and newlines and include a negative; they add to 24
    // (1+2+3+4+5-1+10).
    Files.writeString(numbers.toPath(), "1 2 3\n4 5\n-1 10\n");
    File log = dir.newFile("log.txt");
    Files.writeString(log.toPath(), "boot ok\nerror: disk full\nError: mixed case\nno errors here\n");

    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output goes to a buffer so the test can inspect it; the finally block puts the original
    // stream back even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      WordCount.main(new String[] {numbers.getPath(), log.getPath()});
    } finally {
      System.setOut(out);
    }

    String text = printed.toString();
    assertTrue(text, text.contains("total sum: 24\n"));
    // The leading newline means this text must begin its own line of output.
    assertTrue(text, text.contains("\nerror: disk full\n"));
    assertTrue(text, text.contains("\nno errors here\n"));
    // Only lines that contain a lowercase "error" are expected, so the capitalized line must be
    // absent.
    assertFalse(text, text.contains("Error: mixed case"));
    assertFalse(text, text.contains("boot ok"));
  }
}
