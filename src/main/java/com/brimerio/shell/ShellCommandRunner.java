package com.brimerio.shell;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs shell commands in one sh process and keeps their output lines and exit code. The commands
 * run and what they print are added to the log list, when one is set.
 */
public class ShellCommandRunner {
    private final List<String> commands = new ArrayList<String>();
    private final List<String> output = new ArrayList<String>();
    private List log;
    private int exitCode = -1;

    public void setLog(List log) {
        this.log = log;
    }

    public void addCommand(String command) {
        commands.add(command);
    }

    public void execute() {
        output.clear();
        try {
            Process process = Runtime.getRuntime().exec("sh");
            OutputStream stdin = process.getOutputStream();
            try {
                for (String command : commands) {
                    log("exec:" + command);
                    stdin.write((command + "\n").getBytes());
                }
                stdin.write("exit\n".getBytes());
                stdin.close();
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.add(line);
                        log("out:" + line);
                    }
                } finally {
                    reader.close();
                }
                exitCode = process.waitFor();
            } finally {
                try {
                    stdin.close();
                    process.getErrorStream().close();
                } finally {
                    process.destroy();
                }
            }
        } catch (Exception e) {
            log("error:" + e);
            exitCode = -1;
        }
    }

    public int getExitCode() {
        return exitCode;
    }

    public List<String> getOutput() {
        return output;
    }

    private void log(String line) {
        if (log != null) {
            log.add(line);
        }
    }
}
