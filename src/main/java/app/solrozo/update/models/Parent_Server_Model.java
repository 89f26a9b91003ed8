package app.solrozo.update.models;

import java.util.List;

/**
 * One country group of the locations list: its name, server count, flag and servers.
 */
public class Parent_Server_Model {
    private String servername;
    private int count;
    private int serverimg;
    public List<Server> childServers;

    public Parent_Server_Model(String servername, int count, int serverimg, List<Server> childServers) {
        this.servername = servername;
        this.count = count;
        this.serverimg = serverimg;
        this.childServers = childServers;
    }

    public String getServername() {
        return servername;
    }

    public int getServerimg() {
        return serverimg;
    }
}
