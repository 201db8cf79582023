/*
 * Mutable holder for one chat line, with its text, whether the user or the AI sent it, and a
 * loading flag.
 */
package cn.callerio.school.model;

public class ChatMessage {
    public enum Type {
        USER,
        AI
    }
    
    private String content;
    private Type type;
    /**
     * Set separately from content, and nothing here ties the flag to whether content is empty.
     */
    private boolean isLoading;
    
    public ChatMessage(String content, Type type, boolean isLoading) {
        this.content = content;
        this.type = type;
        this.isLoading = isLoading;
    }
    
    public String getContent() {
        return content;
    }
    
    public Type getType() {
        return type;
    }
    
    public boolean isLoading() {
        return isLoading;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public void setLoading(boolean loading) {
        isLoading = loading;
    }
    
    public void setType(Type type) {
        this.type = type;
    }
}
