/*
 * Serializable holder for a response made of three parts: an output with session id, finish reason
 * and text; a request id; and usage that lists model ids. It only stores and returns values, with
 * a getter and setter for each field and no checks.
 */
package cn.callerio.school.ui.ai.aibean;

import java.io.Serializable;
import java.util.List;

public class AiResponseBean implements Serializable {

    private OutputBean output;
    private String request_id;
    /**
     * Stays null until setUsage runs, so callers reading usage before that get null.
     */
    private UsageBean usage;

    public OutputBean getOutput() {
        return output;
    }

    public String getRequest_id() {
        return request_id;
    }

    public UsageBean getUsage() {
        return usage;
    }

    public void setOutput(OutputBean output) {
        this.output = output;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setUsage(UsageBean usage) {
        this.usage = usage;
    }

    /**
     * The nested beans also implement Serializable, because serializing the outer bean serializes
     * these fields as well and would fail on a field that is not serializable.
     */
    public static class OutputBean implements Serializable {

        private String session_id;
        private String finish_reason;
        private String text;

        public String getSession_id() {
            return session_id;
        }

        public String getFinish_reason() {
            return finish_reason;
        }

        public String getText() {
            return text;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public void setFinish_reason(String finish_reason) {
            this.finish_reason = finish_reason;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class UsageBean implements Serializable {
        /**
         * Null until setModels runs, since nothing here creates an empty list by default.
         */
        private List<ModelsBean> models;

        public List<ModelsBean> getModels() {
            return models;
        }

        public void setModels(List<ModelsBean> models) {
            this.models = models;
        }

        /**
         * Each entry holds only a model id string.
         */
        public static class ModelsBean implements Serializable {

            private String model_id;

            public String getModel_id() {
                return model_id;
            }

            public void setModel_id(String model_id) {
                this.model_id = model_id;
            }
        }
    }
}
