package com.baidu.searchbox.growth;

/**
 * The growth server's answer to an event upload: errno (0 on success) and, on success, the
 * score and the toast to show the user.
 */
public class GrowthResult {
    private int errno;
    private Reply response;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public Reply getResponse() {
        return response;
    }

    public void setResponse(Reply response) {
        this.response = response;
    }

    /**
     * The data of a successful answer.
     */
    public class Reply {
        private int score;
        private Toast2 toast;

        public void setScore(int score) {
            this.score = score;
        }

        public Toast2 getToast() {
            return toast;
        }

        public void setToast(Toast2 toast) {
            this.toast = toast;
        }
    }

    /**
     * The toast to show: its text, the button label, the command the button runs and how many
     * seconds it stays.
     */
    public class Toast2 {
        private String text;
        private String label;
        private String command;
        private int duration;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getCommand() {
            return command;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
