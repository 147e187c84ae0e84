package veltenix.com.sagarmathainsurance.controllers.core;

/**
 * What one request carries: the address to connect to and, for a POST, the JSON body.
 */
public class ServerConnectorDTO {
    private String urlToConnect;
    private String dataJsonString;

    public String getUrlToConnect() {
        return urlToConnect;
    }

    public void setUrlToConnect(String urlToConnect) {
        this.urlToConnect = urlToConnect;
    }

    public String getDataJsonString() {
        return dataJsonString;
    }

    public void setDataJsonString(String dataJsonString) {
        this.dataJsonString = dataJsonString;
    }
}
